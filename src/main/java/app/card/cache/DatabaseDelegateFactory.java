package app.card.cache;

import android.content.Context;

/**
 * Creates a new RoomCardStore on each get() from the current context and name values. Nothing is
 * cached here.
 */
public final class DatabaseDelegateFactory implements d.b.c_2<RoomCardStore> {
    public final h.a.a_2<Context> contextProvider;

    public final h.a.a_2<String> nameProvider;

    public DatabaseDelegateFactory(h.a.a_2<Context> provider, h.a.a_2<String> provider2) {
        this.contextProvider = provider;
        this.nameProvider = provider2;
    }

    public static DatabaseDelegateFactory create(h.a.a_2<Context> provider, h.a.a_2<String> provider2) {
        return new DatabaseDelegateFactory(provider, provider2);
    }

    @Override
    public RoomCardStore get() {
        return new RoomCardStore(this.contextProvider.get(), this.nameProvider.get());
    }
}
