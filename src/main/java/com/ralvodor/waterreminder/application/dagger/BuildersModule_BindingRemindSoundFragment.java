/*
 * Binds RemindSoundFragment's injector factory into the support-fragment map. The abstract @Binds
 * method keys the subcomponent Builder by the fragment's class, and the subcomponent resolves the
 * fragment's dependencies through RemindSoundFragmentModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.remind.sound.RemindSoundFragment;
import com.ralvodor.waterreminder.screen.remind.sound.dagger.RemindSoundFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingRemindSoundFragment {
  /**
   * The private constructor keeps the class from being instantiated; it exists only for its
   * annotations.
   */
  private BuildersModule_BindingRemindSoundFragment() {}

  /**
   * The support-package FragmentKey targets the support-fragment map, and a second
   * RemindSoundFragment key would clash.
   */
  @Binds
  @IntoMap
  @FragmentKey(RemindSoundFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RemindSoundFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = RemindSoundFragmentModule.class
  )
  public interface RemindSoundFragmentSubcomponent extends AndroidInjector<RemindSoundFragment> {
    /**
     * Given a RemindSoundFragment, this Builder's create returns the injector that fills its
     * fields.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemindSoundFragment> {}
  }
}
