/*
 * Presenter contract for the vehicle document page; it adds nothing to PageContract.
 */
package app.insurance.vehicle.documents.listeners

import app.ui.base.actions.PageContract

interface VehicleDocumentPresenter<V : VehicleDocumentView> : PageContract<V>
