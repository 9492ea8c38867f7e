/*
 * Supplies the IDb that DbModule.provideDb builds from a Context.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.database.IDb;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideDbFactory implements Factory<IDb> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideDbFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IDb get() {
    // The Context is fetched on every call and each call reaches provideDb, so repeated get calls
    // share one database only if the module or an outer scope makes them do so.
    return provideDb(module, contextProvider.get());
  }

  public static DbModule_ProvideDbFactory create(DbModule module, Provider<Context> contextProvider) {
    return new DbModule_ProvideDbFactory(module, contextProvider);
  }

  public static IDb provideDb(DbModule instance, Context context) {
    // A null database from the module fails here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDb(context));
  }
}
