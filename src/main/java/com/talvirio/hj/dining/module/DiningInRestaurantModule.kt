/*
 * Dagger module whose unscoped provider builds a new DiningInRestaurantPresenter with no arguments
 * for each injection that requests one.
 */
package com.talvirio.hj.dining.module

import com.talvirio.hj.dining.presenter.DiningInRestaurantPresenter

import dagger.Module
import dagger.Provides

@Module
class DiningInRestaurantModule {
    /**
     * provide DiningInRestaurantPresenter
     */
    @Provides fun providesPerson(): DiningInRestaurantPresenter {
        return DiningInRestaurantPresenter()
    }
}
