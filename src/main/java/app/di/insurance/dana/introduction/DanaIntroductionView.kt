/*
 * View contract for the introduction page, receiving the markup items to list.
 */
package app.di.insurance.dana.introduction

import app.markup.MarkupResponse
import app.ui.base.fragment.BaseView
import java.util.ArrayList

interface DanaIntroductionView : BaseView {
    fun showIntroductionItems(introductionItems: ArrayList<MarkupResponse.MarkupItem>)
}
