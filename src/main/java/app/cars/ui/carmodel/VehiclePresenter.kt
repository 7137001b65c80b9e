/*
 * Presenter contract for VehicleBodyView types, adding nothing to PageContract.
 */
package app.cars.ui.carmodel

import app.ui.base.actions.PageContract

interface VehiclePresenter<V : VehicleBodyView> :
    PageContract<V>
