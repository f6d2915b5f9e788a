/*
 * Declares which activities and fragments the Android injectors can inject. Each abstract method
 * makes Dagger generate a subcomponent for the returned type, install the modules named in its
 * annotation, and register that subcomponent's factory in the map that DispatchingAndroidInjector
 * reads. These subcomponents are children of AppComponent, so each screen sees the application,
 * database and network bindings plus its own module.
 */
package com.ralvodor.waterreminder.application.dagger

import com.ralvodor.waterreminder.screen.history.HistoryFragment
import com.ralvodor.waterreminder.screen.history.dagger.HistoryFragmentModule
import com.ralvodor.waterreminder.screen.home.dialog.detail.DrinksDetailFragment
import com.ralvodor.waterreminder.screen.home.dialog.detail.dagger.DrinksDetailFragmentModule
import com.ralvodor.waterreminder.screen.home.dialog.main.DrinksFragment
import com.ralvodor.waterreminder.screen.home.dialog.main.dagger.DrinksFragmentModule
import com.ralvodor.waterreminder.screen.home.main.HomeFragment
import com.ralvodor.waterreminder.screen.home.main.dagger.HomeFragmentModule
import com.ralvodor.waterreminder.screen.intro.IntroActivity
import com.ralvodor.waterreminder.screen.intro.dagger.IntroActivityModule
import com.ralvodor.waterreminder.screen.main.MainActivity
import com.ralvodor.waterreminder.screen.remind.add.RemindAddEditFragment
import com.ralvodor.waterreminder.screen.remind.add.dagger.RemindAddEditFragmentModule
import com.ralvodor.waterreminder.screen.remind.choose.ChooseSoundFragment
import com.ralvodor.waterreminder.screen.remind.choose.dagger.ChooseSoundFragmentModule
import com.ralvodor.waterreminder.screen.remind.main.RemindFragment
import com.ralvodor.waterreminder.screen.remind.main.dagger.ReminderFragmentModule
import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment
import com.ralvodor.waterreminder.screen.remind.sound.dagger.RemindSoundFragmentModule
import com.ralvodor.waterreminder.screen.settings.main.SettingsFragment
import com.ralvodor.waterreminder.screen.settings.main.dagger.SettingsFragmentModule
import com.ralvodor.waterreminder.screen.settings.recommended.RecommendedFragment
import com.ralvodor.waterreminder.screen.settings.recommended.dagger.RecommendedFragmentModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The methods are never called; Dagger reads only their return types and annotations, so a screen
 * left out here fails at runtime, when no injector factory is found for its class, rather than at
 * compile time.
 */
@Module
abstract class BuildersModule {

    /**
     * No extra modules, so MainActivity can receive only bindings already present in AppComponent.
     */
    @ContributesAndroidInjector
    abstract fun bindMainActivity(): MainActivity

    /**
     * IntroActivityModule is installed only in this activity's subcomponent, so its bindings stay
     * invisible to other screens.
     */
    @ContributesAndroidInjector(modules = [IntroActivityModule::class])
    abstract fun bindIntroActvity(): IntroActivity

    /**
     * Fragment entries follow the same pattern: the named module lives only in that fragment's
     * subcomponent, and a fresh subcomponent is created each time the fragment is injected.
     */
    @ContributesAndroidInjector(modules = [ChooseSoundFragmentModule::class])
    abstract fun bindingChooseSoundFragment(): ChooseSoundFragment

    @ContributesAndroidInjector(modules = [DrinksDetailFragmentModule::class])
    abstract fun bindingDrinksDetailFragment(): DrinksDetailFragment

    @ContributesAndroidInjector(modules = [DrinksFragmentModule::class])
    abstract fun bindingDrinksFragment(): DrinksFragment

    @ContributesAndroidInjector(modules = [HistoryFragmentModule::class])
    abstract fun bindingHistoryFragment(): HistoryFragment

    @ContributesAndroidInjector(modules = [HomeFragmentModule::class])
    abstract fun bindingHomeFragment(): HomeFragment

    @ContributesAndroidInjector(modules = [RecommendedFragmentModule::class])
    abstract fun bindingRecommendedFragment(): RecommendedFragment

    @ContributesAndroidInjector(modules = [RemindAddEditFragmentModule::class])
    abstract fun bindingRemindAddEditFragment(): RemindAddEditFragment

    @ContributesAndroidInjector(modules = [RemindSoundFragmentModule::class])
    abstract fun bindingRemindSoundFragment(): RemindSoundFragment

    @ContributesAndroidInjector(modules = [ReminderFragmentModule::class])
    abstract fun bindingRemindFragment(): RemindFragment

    @ContributesAndroidInjector(modules = [SettingsFragmentModule::class])
    abstract fun bindingSettingsFragment(): SettingsFragment
}
