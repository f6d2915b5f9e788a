/*
 * Provides the settings screen's presenter to Dagger by building a new SettingsPresenter.
 */
package com.ralvodor.waterreminder.screen.settings.main.dagger

import com.ralvodor.waterreminder.screen.settings.main.structure.SettingsPresenter
import dagger.Module
import dagger.Provides

@Module
class SettingsFragmentModule {

    @Provides
    fun provideSettingsPresenter() = SettingsPresenter()
}
