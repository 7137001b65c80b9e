/*
 * Presenter contract bound to PersonalIntroductionView types, adding nothing to PageContract.
 */
package app.vehicle.di.activity

import app.ui.base.actions.PageContract

interface PersonalPresenter<V : PersonalIntroductionView> :
    PageContract<V>
