/*
 * Yields an IRecordsRepository by passing a Context to the module's recordsRepository method. The
 * Context is fetched from its provider on every get(). The static recordsRepository helper makes
 * the same call for a caller that already has a Context.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.records.IRecordsRepository;

public final class PlayerModule_RecordsRepositoryFactory implements Factory<IRecordsRepository> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  public PlayerModule_RecordsRepositoryFactory(PlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IRecordsRepository get() {
    return recordsRepository(module, contextProvider.get());
  }

  public static PlayerModule_RecordsRepositoryFactory create(PlayerModule module,
      Provider<Context> contextProvider) {
    return new PlayerModule_RecordsRepositoryFactory(module, contextProvider);
  }

  public static IRecordsRepository recordsRepository(PlayerModule instance, Context context) {
    // A null result from the module becomes a NullPointerException instead of a null dependency.
    return Preconditions.checkNotNullFromProvides(instance.recordsRepository(context));
  }
}
