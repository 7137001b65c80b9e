/*
 * Marker view type for the vehicle result page, adding nothing to BaseView.
 */
package app.vehicle.di.thirdparty.result

import app.ui.base.fragment.BaseView

interface VehicleResultBase : BaseView
