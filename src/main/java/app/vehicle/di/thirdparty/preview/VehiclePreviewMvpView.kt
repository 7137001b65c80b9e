/*
 * Presenter contract for the vehicle preview page, adding nothing to PageContract.
 */
package app.vehicle.di.thirdparty.preview

import app.ui.base.actions.PageContract

interface VehiclePreviewMvpView<V : VehiclePreviewBase>: PageContract<V>
