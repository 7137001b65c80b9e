/*
 * Gives each WidgetQuickAccessService its DataManager: injectMembers takes one from the provider
 * and the static injectRemoteConfig stores it in mDataManager, asking the provider once per
 * injected service.
 */
package app.widget;

import app.data.DataManager;

import dagger.MembersInjector;

import ir.mimelin.android.ui.widgets.WidgetQuickAccessService;

import javax.inject.Provider;

public final class WidgetQuickAccessServiceMembersInjector implements MembersInjector<WidgetQuickAccessService> {
  private final Provider<DataManager> remoteConfigProvider;

  public WidgetQuickAccessServiceMembersInjector(
          Provider<DataManager> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public void injectMembers(WidgetQuickAccessService instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Only mDataManager is written; a null DataManager is stored as is.
   */
  public static void injectRemoteConfig(WidgetQuickAccessService instance,
                                        DataManager dataManager) {
    instance.mDataManager = dataManager;
  }
}
