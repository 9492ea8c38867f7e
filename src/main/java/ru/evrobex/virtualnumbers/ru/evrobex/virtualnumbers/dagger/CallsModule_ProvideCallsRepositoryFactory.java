/*
 * Builds the calls repository from the module and seven inputs: the database, the tag repository,
 * the API, the alias repository, the error use case, the call mapper and the Room database. The
 * constructor and create only store the module and providers. Each get pulls one value from every
 * provider and passes all of them to the module's provideCallsRepository through the static
 * method, which rejects a null result. The static method can also be called directly with ready
 * values, skipping the providers.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.data.api.IApi;
import ru.evrobex.data.api.calls.CallMapper;
import ru.evrobex.data.db.RoomDb;
import ru.evrobex.lib.ITagRepository;
import ru.evrobex.lib.calls.ICallsRepository;
import ru.evrobex.lib.database.IDb;
import ru.evrobex.lib.error.ErrorUseCase;
import ru.evrobex.lib.numbers.IAliasRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallsModule_ProvideCallsRepositoryFactory implements Factory<ICallsRepository> {
  private final CallsModule module;

  private final Provider<IDb> dbProvider;

  private final Provider<ITagRepository> tagsRepositoryProvider;

  private final Provider<IApi> apiProvider;

  private final Provider<IAliasRepository> aliasRepositoryProvider;

  private final Provider<ErrorUseCase> errorUseCaseProvider;

  private final Provider<CallMapper> callMapperProvider;

  private final Provider<RoomDb> roomDbProvider;

  // Parameter order here must match create and the static method; all seven types differ, so a
  // swapped argument fails to compile instead of wiring the wrong object.
  public CallsModule_ProvideCallsRepositoryFactory(CallsModule module, Provider<IDb> dbProvider, Provider<ITagRepository> tagsRepositoryProvider, Provider<IApi> apiProvider, Provider<IAliasRepository> aliasRepositoryProvider, Provider<ErrorUseCase> errorUseCaseProvider, Provider<CallMapper> callMapperProvider, Provider<RoomDb> roomDbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.apiProvider = apiProvider;
    this.aliasRepositoryProvider = aliasRepositoryProvider;
    this.errorUseCaseProvider = errorUseCaseProvider;
    this.callMapperProvider = callMapperProvider;
    this.roomDbProvider = roomDbProvider;
  }

  @Override
  public ICallsRepository get() {
    // The seven values are fetched left to right before the module method runs; an exception from
    // one stops the rest, and no repository is created.
    return provideCallsRepository(module, dbProvider.get(), tagsRepositoryProvider.get(), apiProvider.get(), aliasRepositoryProvider.get(), errorUseCaseProvider.get(), callMapperProvider.get(), roomDbProvider.get());
  }

  public static CallsModule_ProvideCallsRepositoryFactory create(CallsModule module, Provider<IDb> dbProvider, Provider<ITagRepository> tagsRepositoryProvider, Provider<IApi> apiProvider, Provider<IAliasRepository> aliasRepositoryProvider, Provider<ErrorUseCase> errorUseCaseProvider, Provider<CallMapper> callMapperProvider, Provider<RoomDb> roomDbProvider) {
    return new CallsModule_ProvideCallsRepositoryFactory(module, dbProvider, tagsRepositoryProvider, apiProvider, aliasRepositoryProvider, errorUseCaseProvider, callMapperProvider, roomDbProvider);
  }

  public static ICallsRepository provideCallsRepository(CallsModule instance, IDb db, ITagRepository tagsRepository, IApi api, IAliasRepository aliasRepository, ErrorUseCase errorUseCase, CallMapper callMapper, RoomDb roomDb) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never hands null to its callers.
    return Preconditions.checkNotNullFromProvides(instance.provideCallsRepository(db, tagsRepository, api, aliasRepository, errorUseCase, callMapper, roomDb));
  }
}
