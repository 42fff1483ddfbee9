/*
 * Fixes Source's type parameter to Item and adds no members.
 */
package data.source

import items.Item
import sources.Source

interface ItemSource : Source<Item>
