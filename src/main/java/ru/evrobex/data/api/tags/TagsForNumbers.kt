/*
 * Wraps the map from number to tag list that TagRepositoryMock stores as JSON.
 */
package ru.evrobex.data.api.tags

import ru.evrobex.lib.Tag

class TagsForNumbers(val items: HashMap<String, ArrayList<Tag>>)
