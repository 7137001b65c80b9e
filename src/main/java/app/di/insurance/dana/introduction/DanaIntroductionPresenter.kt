package app.di.insurance.dana.introduction

import app.ui.base.actions.PageContract

/**
 * This adds no members to PageContract. Loading starts from the implementation's showRetry.
 */
interface DanaIntroductionPresenter<V : DanaIntroductionView> : PageContract<V>
