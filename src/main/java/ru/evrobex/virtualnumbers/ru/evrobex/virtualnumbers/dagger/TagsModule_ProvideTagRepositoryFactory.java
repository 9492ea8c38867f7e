/*
 * Supplies an ITagRepository that TagsModule builds from a Context, the ISettingsProvider and an
 * IDb, each taken from its own provider. Among these factories it is the only one that combines
 * the Context with settings and the database.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.ISettingsProvider;
import ru.evrobex.lib.ITagRepository;
import ru.evrobex.lib.database.IDb;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TagsModule_ProvideTagRepositoryFactory implements Factory<ITagRepository> {
  private final TagsModule module;

  private final Provider<Context> contextProvider;

  // Gives the ISettingsProvider itself; the field name omits one level of provider.
  private final Provider<ISettingsProvider> settingsProvider;

  private final Provider<IDb> dbProvider;

  public TagsModule_ProvideTagRepositoryFactory(TagsModule module, Provider<Context> contextProvider, Provider<ISettingsProvider> settingsProvider, Provider<IDb> dbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ITagRepository get() {
    // Queried as context, settings, db on each call; a throw from an earlier provider leaves the
    // later ones unasked.
    return provideTagRepository(module, contextProvider.get(), settingsProvider.get(), dbProvider.get());
  }

  public static TagsModule_ProvideTagRepositoryFactory create(TagsModule module, Provider<Context> contextProvider, Provider<ISettingsProvider> settingsProvider, Provider<IDb> dbProvider) {
    return new TagsModule_ProvideTagRepositoryFactory(module, contextProvider, settingsProvider, dbProvider);
  }

  // A null repository from TagsModule raises NullPointerException.
  public static ITagRepository provideTagRepository(TagsModule instance, Context context, ISettingsProvider settings, IDb db) {
    return Preconditions.checkNotNullFromProvides(instance.provideTagRepository(context, settings, db));
  }
}
