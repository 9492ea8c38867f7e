/*
 * Supplies the RoomDb by giving a Context to the module's provideRoomDb. Each get() fetches the
 * Context and calls the module again. This class keeps no reference to a built RoomDb, so it does
 * not itself ensure that one database object is reused.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.data.db.RoomDb;

public final class RoomModule_ProvideRoomDbFactory implements Factory<RoomDb> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  public RoomModule_ProvideRoomDbFactory(RoomModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomDb get() {
    return provideRoomDb(module, contextProvider.get());
  }

  public static RoomModule_ProvideRoomDbFactory create(RoomModule module,
      Provider<Context> contextProvider) {
    return new RoomModule_ProvideRoomDbFactory(module, contextProvider);
  }

  public static RoomDb provideRoomDb(RoomModule instance, Context context) {
    // Rejects a null RoomDb with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRoomDb(context));
  }
}
