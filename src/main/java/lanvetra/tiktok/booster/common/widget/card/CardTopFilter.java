package lanvetra.tiktok.booster.common.widget.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.card.DraggableCardView;

// Keeps only the children that are cards
public final class CardTopFilter extends Lambda<Boolean> implements Function1<DraggableCardView, Boolean> {
    public static final CardTopFilter INSTANCE = new CardTopFilter();

    @Override
    public Boolean invoke(DraggableCardView it) {
        // Non-card children arrive as null from the mapper, and this check rejects them before
        // lastOrNull.
        return it instanceof DraggableCardView;
    }

    public CardTopFilter() {
        super(1);
    }
}
