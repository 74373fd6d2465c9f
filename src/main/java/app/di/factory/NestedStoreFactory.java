/*
 * Builds a Store from a Context and an ImageStore, both taken from providers on each get call, in
 * the same pattern as ImageStoreFactory.
 */
package app.di.factory;

import android.content.Context;

import provider.Provider;
import factory.Factory;

public final class NestedStoreFactory implements Factory<Store> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageStore> storeProvider;

  public NestedStoreFactory(Provider<Context> contextProvider,
      Provider<ImageStore> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Store get() {
    return newInstance(contextProvider.get(), storeProvider.get());
  }

  public static NestedStoreFactory create(Provider<Context> contextProvider,
      Provider<ImageStore> storeProvider) {
    return new NestedStoreFactory(contextProvider, storeProvider);
  }

  /**
   * The store parameter is typed Object, so a value that is not an ImageStore fails with
   * ClassCastException here rather than at compile time.
   */
  public static Store newInstance(Context context, Object store) {
    return new Store(context, (ImageStore) store);
  }
}
