/*
 * Creates a new RecommendedPresenter through its no-argument constructor on every get, while
 * create hands back the single factory held in INSTANCE, which has no fields to share.
 */
package com.ralvodor.waterreminder.screen.settings.recommended.structure;

import dagger.internal.Factory;

public final class RecommendedPresenter_Factory implements Factory<RecommendedPresenter> {
  @Override
  public RecommendedPresenter get() {
    return new RecommendedPresenter();
  }

  public static Factory<RecommendedPresenter> create() {
    return INSTANCE;
  }

  private static final RecommendedPresenter_Factory INSTANCE = new RecommendedPresenter_Factory();
}
