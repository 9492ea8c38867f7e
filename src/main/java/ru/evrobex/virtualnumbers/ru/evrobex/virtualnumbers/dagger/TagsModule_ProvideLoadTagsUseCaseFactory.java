/*
 * Supplies a LoadTagsUseCase by passing the ITagRepository from its provider to
 * TagsModule.provideLoadTagsUseCase; that repository type is what
 * TagsModule_ProvideTagRepositoryFactory yields.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evrobex.lib.ITagRepository;
import ru.evrobex.lib.LoadTagsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TagsModule_ProvideLoadTagsUseCaseFactory implements Factory<LoadTagsUseCase> {
  private final TagsModule module;

  private final Provider<ITagRepository> tagRepositoryProvider;

  public TagsModule_ProvideLoadTagsUseCaseFactory(TagsModule module, Provider<ITagRepository> tagRepositoryProvider) {
    this.module = module;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  @Override
  public LoadTagsUseCase get() {
    // The tag repository is fetched on every call before the module method runs.
    return provideLoadTagsUseCase(module, tagRepositoryProvider.get());
  }

  public static TagsModule_ProvideLoadTagsUseCaseFactory create(TagsModule module, Provider<ITagRepository> tagRepositoryProvider) {
    return new TagsModule_ProvideLoadTagsUseCaseFactory(module, tagRepositoryProvider);
  }

  // Static form for callers that already hold a repository; null from the module raises
  // NullPointerException.
  public static LoadTagsUseCase provideLoadTagsUseCase(TagsModule instance, ITagRepository tagRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoadTagsUseCase(tagRepository));
  }
}
