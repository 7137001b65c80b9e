/*
 * View contract for the introduction page; it receives the loaded markup items.
 */
package app.vehicle.di.introduction

import app.markup.MarkupResponse
import app.ui.base.fragment.BaseView

interface IntroductionView : BaseView {

    fun showInsuranceDescriptions(items: ArrayList<MarkupResponse.MarkupItem>)

}
