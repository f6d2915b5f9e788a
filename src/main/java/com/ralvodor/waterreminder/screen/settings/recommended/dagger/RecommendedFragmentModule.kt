/*
 * Dagger module that builds the recommended-settings screen's presenter, creating a new
 * RecommendedPresenter on every request.
 */
package com.ralvodor.waterreminder.screen.settings.recommended.dagger

import com.ralvodor.waterreminder.screen.settings.recommended.structure.RecommendedPresenter
import dagger.Module
import dagger.Provides

@Module
class RecommendedFragmentModule {
    @Provides
    fun providePresenter() : RecommendedPresenter = RecommendedPresenter()
}
