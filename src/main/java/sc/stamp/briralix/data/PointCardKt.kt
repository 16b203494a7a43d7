/*
 * Companion extension properties that build fixed PointCard and Rank values: an empty card and a
 * mock card whose rank comes from Rank.mock. Each getter builds a new object on every access, and
 * dates come from parseDate with the "yyyy-MM-dd" pattern.
 */
package sc.stamp.briralix.data

import app.support.parseDate

import sc.stamp.briralix.data.type.BarcodeType

/**
 * All text fields are blank, the number is zero and both nullable fields are null; only the
 * barcode string and the CODE128 type are filled in.
 */
val PointCard.Companion.empty get() = PointCard("", "0000000000000", BarcodeType.CODE128, 0, "", null, "", null)

val PointCard.Companion.mock
    get() = PointCard(
        "https://assets.example/backgrounds/4819/original.png?1672291668",
        "995865467921", BarcodeType.CODE128, 110,
        "【付与率】\n購入額100円(税抜)につき1ポイント\n\n【有効期限】\n最終ポイント取得から1年間\n(ポイント毎ではなくポイント全体)\n",
        "2023-03-30".parseDate("yyyy-MM-dd"),
        "https://members.example/app/user/spa/mini_app/3146/transactions",
        PointCard.Rank.mock
    )

/**
 * The mock rank lists four requirement types, in the order the list literal gives them.
 */
val PointCard.Rank.Companion.mock
    get() = PointCard.Rank(
        "ゴールド", "#BB9013", null,
        "【判定日】\n毎月月末に判定され、月初にランク更新\n\n【判定方法】\n判定前日から遡って1年間以内の合計ポイント取得数\n\n【1年間以内の例】\n判定日が2022/6/30の場合、2021/6/29 24:00〜2022/6/29 23:59\n\n【ランク種類】\n名物：0-99 ポイント\n上：100-299 ポイント\n特上：300-999 ポイント\n特選：1000-4999 ポイント\nダイヤモンド：5000- ポイント\n\n【ランクによる特典】\nお知らせやWEBサイトに随時掲載予定",
        "2023-02-01".parseDate("yyyy-MM-dd"),
        "ゴールド", "ダイアモンド", 1234, 5, 67890, 3, listOf(
            PointCard.RankRequirementType.POINTS,
            PointCard.RankRequirementType.VISITED_COUNT,
            PointCard.RankRequirementType.PURCHASED_AMOUNT,
            PointCard.RankRequirementType.PURCHASED_COUNT
        )
    )
