/*
 * Wires DrinksDetailFragment into the support-fragment injector map. The abstract @Binds method
 * stores the subcomponent Builder under the fragment's class, and the subcomponent resolves the
 * fragment's dependencies through DrinksDetailFragmentModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.home.dialog.detail.DrinksDetailFragment;
import com.ralvodor.waterreminder.screen.home.dialog.detail.dagger.DrinksDetailFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingDrinksDetailFragment.DrinksDetailFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingDrinksDetailFragment {
  /**
   * The private constructor blocks instances; the class serves only as annotated binding
   * declarations.
   */
  private BuildersModule_BindingDrinksDetailFragment() {}

  /**
   * The map key is the fragment's class, so only one binding per fragment class can exist in this
   * map.
   */
  @Binds
  @IntoMap
  @FragmentKey(DrinksDetailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(DrinksDetailFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = DrinksDetailFragmentModule.class
  )
  public interface DrinksDetailFragmentSubcomponent extends AndroidInjector<DrinksDetailFragment> {
    /**
     * Given a DrinksDetailFragment, this Builder's create produces the injector that populates it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DrinksDetailFragment> {}
  }
}
