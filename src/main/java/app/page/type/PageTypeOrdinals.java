/*
 * Fills three identical int arrays indexed by PageType ordinal, each mapping MemberCenter to 1,
 * OrderDetail to 2 and PassList to 3.
 */
package app.page.type;

// Lookup tables from PageType ordinals to switch case numbers.
public final class PageTypeOrdinals {
    /**
     * Each array is sized from values().length, so a constant added to PageType without a line
     * here keeps slot 0, which matches no case.
     */
    public static final int[] $SwitchMap$app$client$core$member$page$type$PageType = new int[PageType.values().length];
    public static final int[] $SwitchMap$app$client$core$member$page$type$PageType$;
    public static final int[] $SwitchMap$app$client$core$member$page$type$PageType$$;

    static {
        $SwitchMap$app$client$core$member$page$type$PageType[PageType.MemberCenter.ordinal()] = 1;
        $SwitchMap$app$client$core$member$page$type$PageType[PageType.OrderDetail.ordinal()] = 2;
        $SwitchMap$app$client$core$member$page$type$PageType[PageType.PassList.ordinal()] = 3;
        $SwitchMap$app$client$core$member$page$type$PageType$ = new int[PageType.values().length];
        $SwitchMap$app$client$core$member$page$type$PageType$[PageType.MemberCenter.ordinal()] = 1;
        $SwitchMap$app$client$core$member$page$type$PageType$[PageType.OrderDetail.ordinal()] = 2;
        $SwitchMap$app$client$core$member$page$type$PageType$[PageType.PassList.ordinal()] = 3;
        $SwitchMap$app$client$core$member$page$type$PageType$$ = new int[PageType.values().length];
        $SwitchMap$app$client$core$member$page$type$PageType$$[PageType.MemberCenter.ordinal()] = 1;
        $SwitchMap$app$client$core$member$page$type$PageType$$[PageType.OrderDetail.ordinal()] = 2;
        $SwitchMap$app$client$core$member$page$type$PageType$$[PageType.PassList.ordinal()] = 3;
    }
}
