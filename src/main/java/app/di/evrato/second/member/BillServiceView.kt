/*
 * The bill service screen's view contract, adding nothing to BaseView.
 */
package app.di.evrato.second.member

import app.ui.base.fragment.BaseView

interface BillServiceView : BaseView
