/*
 * Adds SettingsFragment to the support-fragment injector map. The @Binds method files the
 * subcomponent Builder under SettingsFragment's class, and the subcomponent supplies the
 * fragment's dependencies from SettingsFragmentModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.settings.main.SettingsFragment;
import com.ralvodor.waterreminder.screen.settings.main.dagger.SettingsFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingSettingsFragment {
  /**
   * The private constructor prevents instances; the class serves only as annotated declarations.
   */
  private BuildersModule_BindingSettingsFragment() {}

  /**
   * Each fragment class may be a key only once, so a duplicate SettingsFragment binding would be
   * rejected.
   */
  @Binds
  @IntoMap
  @FragmentKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = SettingsFragmentModule.class
  )
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    /**
     * create on this Builder, given a SettingsFragment, produces its injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {}
  }
}
