/*
 * View contract for the vehicle document page; it adds nothing to BaseView.
 */
package app.insurance.vehicle.documents.listeners

import app.ui.base.fragment.BaseView

interface VehicleDocumentView : BaseView
