package app.di.core;

import app.di.core.component.MessagesFragment;

/**
 * Declares no members of its own and is bound to MessagesFragment.
 */
public interface CoreComponent extends d.a.b_2<MessagesFragment> {

  /**
   * Nested in an interface, so implicitly public and static.
   */
  interface Builder extends d.a.b_2.a_2<MessagesFragment> {

  }
}
