/*
 * View contract for the body result page, with no members beyond BaseView.
 */
package app.vehicle.di.body.result

import app.ui.base.fragment.BaseView

interface BodyResultView : BaseView
