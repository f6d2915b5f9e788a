/*
 * Adds DrinksFragment to the support-fragment injector map. The @Binds method files the
 * subcomponent Builder under DrinksFragment's class, and the subcomponent supplies its
 * dependencies from DrinksFragmentModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.home.dialog.main.DrinksFragment;
import com.ralvodor.waterreminder.screen.home.dialog.main.dagger.DrinksFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingDrinksFragment.DrinksFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingDrinksFragment {
  /**
   * The private constructor prevents instances; only the annotations matter.
   */
  private BuildersModule_BindingDrinksFragment() {}

  /**
   * Keyed by DrinksFragment's class, so only one binding per fragment class may exist in this map.
   */
  @Binds
  @IntoMap
  @FragmentKey(DrinksFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DrinksFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = DrinksFragmentModule.class
  )
  public interface DrinksFragmentSubcomponent extends AndroidInjector<DrinksFragment> {
    /**
     * This Builder's create, given the fragment, returns the injector that sets its fields.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DrinksFragment> {}
  }
}
