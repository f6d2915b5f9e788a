/*
 * Keeps the view attached to a presenter and calls onLoad each time takeView sets a view;
 * disposables gathers subclass subscriptions.
 */
package com.ralvodor.waterreminder.base;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<V extends BaseView> {

  protected final CompositeDisposable disposables = new CompositeDisposable();

  private V view;

  public V getView() {
    return view;
  }

  public void takeView(V view) {
    this.view = view;
    onLoad();
  }

  protected void onLoad() {
  }
}
