/*
 * Presenter contract for the vehicle result page, adding nothing to PageContract.
 */
package app.vehicle.di.thirdparty.result

import app.ui.base.actions.PageContract

interface VehicleResultMvpView<V : VehicleResultBase>: PageContract<V>
