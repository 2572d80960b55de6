package com.talvirio.hj.dining.module

import com.talvirio.hj.dining.activity.DiningInRestaurantActivity

import dagger.Component

@Component(modules = [(DiningInRestaurantModule::class)])
interface DiningInRestaurantComponent {
    /**
     * Gives the activity the presenter from DiningInRestaurantModule.
     */
    fun inject(diningInRestaurantActivity: DiningInRestaurantActivity)
}
