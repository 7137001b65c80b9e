/*
 * Marker view type for the vehicle preview page, adding nothing to BaseView.
 */
package app.vehicle.di.thirdparty.preview

import app.ui.base.fragment.BaseView

interface VehiclePreviewBase : BaseView
