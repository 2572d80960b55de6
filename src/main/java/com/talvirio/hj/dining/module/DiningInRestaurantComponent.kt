package com.talvirio.hj.dining.module

import com.talvirio.hj.dining.activity.DiningInRestaurantActivity

import dagger.Component

@Component(modules = [(DiningInRestaurantModule::class)])
interface DiningInRestaurantComponent {
    /**
     * The activity has no @Inject members, so this injects nothing; its presenter comes from
     * createPresenter, not from DiningInRestaurantModule.
     */
    fun inject(diningInRestaurantActivity: DiningInRestaurantActivity)
}
