package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.home.main.HomeFragment;
import com.ralvodor.waterreminder.screen.home.main.dagger.HomeFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingHomeFragment.HomeFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingHomeFragment {
  private BuildersModule_BindingHomeFragment() {}

  /**
   * Entry for the support-fragment injector map. Lookup is by the exact HomeFragment class, so a
   * subclass needs its own key.
   */
  @Binds
  @IntoMap
  @FragmentKey(HomeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Builder builder);

  /**
   * Builds one subcomponent per HomeFragment, scoped to HomeFragmentModule bindings.
   */
  @Subcomponent(
    modules = HomeFragmentModule.class
  )
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
