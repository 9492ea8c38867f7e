/*
 * Gives Dagger an IFileRepository by calling the module's no-argument provider method and
 * rejecting null; the factory keeps no instance, so each get() reaches the module again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.evrobex.lib.verification.IFileRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileModule_ProvideFileRepositoryFactory implements Factory<IFileRepository> {
  // Sole state; every repository comes from this module object.
  private final FileModule module;

  public FileModule_ProvideFileRepositoryFactory(FileModule module) {
    this.module = module;
  }

  @Override
  public IFileRepository get() {
    return provideFileRepository(module);
  }

  public static FileModule_ProvideFileRepositoryFactory create(FileModule module) {
    return new FileModule_ProvideFileRepositoryFactory(module);
  }

  public static IFileRepository provideFileRepository(FileModule instance) {
    // A null from the module throws NullPointerException here rather than leaving a null
    // repository in the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideFileRepository());
  }
}
