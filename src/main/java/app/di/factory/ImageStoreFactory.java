/*
 * Builds ImageStore instances for dependency injection. get pulls a Context and two SharedResource
 * values from the providers and passes them to the static newInstance, so each call constructs a
 * new ImageStore. create and newInstance let callers build the factory or a store directly,
 * without going through get.
 */
package app.di.factory;

import android.content.Context;

import provider.Provider;
import factory.Factory;
import resource.SharedResource;

public final class ImageStoreFactory implements Factory<ImageStore> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedResource> firstProvider;

  private final Provider<SharedResource> secondProvider;

  public ImageStoreFactory(Provider<Context> contextProvider,
      Provider<SharedResource> firstProvider, Provider<SharedResource> secondProvider) {
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ImageStore get() {
    // Arguments keep their positions, so swapping firstProvider and secondProvider in the
    // constructor swaps their roles in the ImageStore.
    return newInstance(contextProvider.get(), firstProvider.get(), secondProvider.get());
  }

  public static ImageStoreFactory create(Provider<Context> contextProvider,
      Provider<SharedResource> firstProvider, Provider<SharedResource> secondProvider) {
    return new ImageStoreFactory(contextProvider, firstProvider, secondProvider);
  }

  public static ImageStore newInstance(Context context, SharedResource first,
      SharedResource second) {
    return new ImageStore(context, first, second);
  }
}
