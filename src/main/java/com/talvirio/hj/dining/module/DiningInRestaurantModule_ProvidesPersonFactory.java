/*
 * Dagger factory that produces a presenter by calling the module's providesPerson on every get,
 * with no caching in this class. A null from that method makes get throw a NullPointerException
 * with the given message instead of returning null.
 */
package com.talvirio.hj.dining.module;

import com.talvirio.hj.dining.presenter.DiningInRestaurantPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiningInRestaurantModule_ProvidesPersonFactory
    implements Factory<DiningInRestaurantPresenter> {
  private final DiningInRestaurantModule module;

  public DiningInRestaurantModule_ProvidesPersonFactory(DiningInRestaurantModule module) {
    // Java assertions run only when enabled, so a null module may get past here and fail on the
    // first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public DiningInRestaurantPresenter get() {
    return Preconditions.checkNotNull(
        module.providesPerson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiningInRestaurantPresenter> create(DiningInRestaurantModule module) {
    return new DiningInRestaurantModule_ProvidesPersonFactory(module);
  }
}
