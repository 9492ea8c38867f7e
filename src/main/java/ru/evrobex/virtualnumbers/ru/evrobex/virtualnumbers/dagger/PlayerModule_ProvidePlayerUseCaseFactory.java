/*
 * Builds a PlayerUseCase from an Android Context and an IRecordsRepository. Both come from
 * providers stored at construction and are resolved on each get(), Context first, before the
 * module's providePlayerUseCase is called. The records repository comes from its own provider, so
 * this factory uses whatever instance that provider returns on the call.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evrobex.lib.records.IRecordsRepository;
import ru.evrobex.lib.records.PlayerUseCase;

public final class PlayerModule_ProvidePlayerUseCaseFactory implements Factory<PlayerUseCase> {
  private final PlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IRecordsRepository> recordsRepositoryProvider;

  public PlayerModule_ProvidePlayerUseCaseFactory(PlayerModule module,
      Provider<Context> contextProvider,
      Provider<IRecordsRepository> recordsRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.recordsRepositoryProvider = recordsRepositoryProvider;
  }

  @Override
  public PlayerUseCase get() {
    return providePlayerUseCase(module, contextProvider.get(), recordsRepositoryProvider.get());
  }

  public static PlayerModule_ProvidePlayerUseCaseFactory create(PlayerModule module,
      Provider<Context> contextProvider,
      Provider<IRecordsRepository> recordsRepositoryProvider) {
    return new PlayerModule_ProvidePlayerUseCaseFactory(module, contextProvider, recordsRepositoryProvider);
  }

  public static PlayerUseCase providePlayerUseCase(PlayerModule instance, Context context,
      IRecordsRepository recordsRepository) {
    // Same path that get() uses. Callers already holding a Context and a repository can call it
    // directly and still get the non-null guarantee.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerUseCase(context, recordsRepository));
  }
}
