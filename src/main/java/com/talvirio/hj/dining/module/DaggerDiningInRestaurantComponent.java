/*
 * Dagger component for the dining activity, built through its nested builder or the create
 * shortcut. Its inject call passes the activity through a no-op members injector, so no field of
 * the activity is set.
 */
package com.talvirio.hj.dining.module;

import com.talvirio.hj.dining.activity.DiningInRestaurantActivity;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerDiningInRestaurantComponent implements DiningInRestaurantComponent {
  private DaggerDiningInRestaurantComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DiningInRestaurantComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(DiningInRestaurantActivity diningInRestaurantActivity) {
    MembersInjectors.<DiningInRestaurantActivity>noOp().injectMembers(diningInRestaurantActivity);
  }

  public static final class Builder {
    private Builder() {}

    public DiningInRestaurantComponent build() {
      return new DaggerDiningInRestaurantComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder diningInRestaurantModule(DiningInRestaurantModule diningInRestaurantModule) {
      // The module argument is only checked for null and then dropped, so passing it or not gives
      // the same component.
      Preconditions.checkNotNull(diningInRestaurantModule);
      return this;
    }
  }
}
