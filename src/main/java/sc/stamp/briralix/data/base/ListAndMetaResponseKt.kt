/*
 * Adds a referral URL lookup to template app item list responses.
 */
@file:JvmName("ListAndMetaResponseKt")

package sc.stamp.briralix.data.base

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.type.AppItemType

/**
 * Takes the link of the first REFERRAL item; null when there is none, empty when that item has no
 * url.
 */
val ListAndMetaResponse<AppItem, TemplateAppMeta>.referralUrl: String?
    get() = data.filter { it.attributes.type == AppItemType.REFERRAL }
        .map { it.link }
        .firstOrNull()
