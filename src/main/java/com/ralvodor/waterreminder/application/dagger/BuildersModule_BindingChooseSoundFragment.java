/*
 * Maps ChooseSoundFragment to an injector factory for support-library fragments. The @Binds method
 * places the subcomponent Builder into a map keyed by fragment class, and the subcomponent draws
 * the fragment's dependencies from ChooseSoundFragmentModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.remind.choose.ChooseSoundFragment;
import com.ralvodor.waterreminder.screen.remind.choose.dagger.ChooseSoundFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingChooseSoundFragment.ChooseSoundFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingChooseSoundFragment {
  /**
   * The private constructor keeps the class from being instantiated; only its annotations are
   * read.
   */
  private BuildersModule_BindingChooseSoundFragment() {}

  /**
   * FragmentKey from the support package puts this entry in the support-fragment injector map; a
   * second entry with the same class key would clash.
   */
  @Binds
  @IntoMap
  @FragmentKey(ChooseSoundFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ChooseSoundFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = ChooseSoundFragmentModule.class
  )
  public interface ChooseSoundFragmentSubcomponent extends AndroidInjector<ChooseSoundFragment> {
    /**
     * create on this Builder takes the fragment instance and returns the injector for it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChooseSoundFragment> {}
  }
}
