/*
 * Hooks RecommendedFragment into the support-fragment injector map. The abstract @Binds method
 * files the subcomponent Builder under the fragment's class, and the subcomponent pulls the
 * fragment's dependencies from RecommendedFragmentModule.
 */
package com.ralvodor.waterreminder.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterreminder.screen.settings.recommended.RecommendedFragment;
import com.ralvodor.waterreminder.screen.settings.recommended.dagger.RecommendedFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BuildersModule_BindingRecommendedFragment.RecommendedFragmentSubcomponent.class
)
public abstract class BuildersModule_BindingRecommendedFragment {
  /**
   * The private constructor keeps instances from being made; only the declarations are used.
   */
  private BuildersModule_BindingRecommendedFragment() {}

  /**
   * The FragmentKey decides which map entry this fills; two bindings for RecommendedFragment would
   * collide.
   */
  @Binds
  @IntoMap
  @FragmentKey(RecommendedFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RecommendedFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = RecommendedFragmentModule.class
  )
  public interface RecommendedFragmentSubcomponent extends AndroidInjector<RecommendedFragment> {
    /**
     * Passing a RecommendedFragment to this Builder's create returns the injector that fills its
     * fields.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RecommendedFragment> {}
  }
}
