/*
 * Forwards each call unchanged to the injected ITagRepository. updateTags maps to pull, and
 * loadTagsForNumbers is not exposed.
 */
package ru.evrobex.lib

class LoadTagsUseCase(private val tagRepository: ITagRepository) {

    fun loadTags() = tagRepository.loadTags()

    fun updateTags() = tagRepository.pull()

    fun tagsForNumber(number: String) = tagRepository.tagsForNumber(number)

    fun setTagsForNumber(number: String, tags: ArrayList<Tag>) {
        tagRepository.setTagsForNumber(number, tags)
    }
}
