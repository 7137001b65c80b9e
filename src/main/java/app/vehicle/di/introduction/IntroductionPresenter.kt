/*
 * Presenter contract for the introduction page; it adds nothing to PageContract.
 */
package app.vehicle.di.introduction

import app.ui.base.actions.PageContract

interface IntroductionPresenter<V : IntroductionView> : PageContract<V>
