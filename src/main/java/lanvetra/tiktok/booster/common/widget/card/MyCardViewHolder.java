/*
 * Keeps a stack of at most three DraggableCardView children in a RelativeLayout. After inflation
 * it adds three cards and assigns their levels. When a card is dismissed, the card is removed, a
 * new card is inserted at child index 0 (the bottom), levels are recomputed and the callback
 * listener is told. The last card in child order is the top card: swipeTopCard dismisses it and
 * getFeed reads its feed. Each new card copies the layout params of the viewAnchor view from the
 * inflated layout.
 */
package lanvetra.tiktok.booster.common.widget.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

import lanvetra.tiktok.booster.R;
import lanvetra.tiktok.booster.domain.model.Feed;

import app.ui.card.DraggableCardView;

import timber.log.Timber;

public final class MyCardViewHolder extends RelativeLayout implements
        DraggableCardView.OnDismissListener {

    /**
     * Same object as this holder; used to look up viewAnchor.
     */
    public final View itemView;
    /**
     * May be null; onDismiss checks it before notifying.
     */
    public MyCardViewHolder.CardCallbackListener callbackListener;

    @Override
    public void onDismiss(View view) {
        // Removal must come before addCardAt, which adds only while fewer than three cards exist.
        // With three cards, removing leaves 2, adding restores 3, and then levels are reassigned.
        this.removeView(view);
        // Index 0 draws the new card beneath the others, since later children draw on top.
        addCardAt(0);
        updateCardLevels();

        MyCardViewHolder.CardCallbackListener listener = this.callbackListener;
        if (listener != null) {
            listener.onCardRemoved();
        }

    }

    public final void addCardAt(int index) {
        // Maps a child index to that child as a card, or to null for views the inflated layout
        // added.
        final class CardAtIndexMapper extends Lambda<DraggableCardView> implements Function1<Integer, DraggableCardView> {
            @Override
            public DraggableCardView invoke(Integer position) {
                View childAt = MyCardViewHolder.this.getChildAt(position);
                return childAt instanceof DraggableCardView ? (DraggableCardView) childAt : null;
            }

            CardAtIndexMapper() {
                super(1);
            }
        }

        int count = 0;

        // Counts only card children by mapping each index to a card or null and keeping the
        // non-null ones.
        for (Iterator<DraggableCardView> iterator = SequencesKt.filter(
                SequencesKt.map(CollectionsKt.asSequence(RangesKt.until(0, this.getChildCount())), new CardAtIndexMapper()),
                CardCountFilter.INSTANCE)
        .iterator(); iterator.hasNext(); ) {
            iterator.next();
            if (++count < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }

        // At most three cards are kept in the stack
        if (count < 3) {
            // The new card takes the anchor's layout params, so the anchor decides the card's
            // position and size.
            Context context = this.getContext();
            DraggableCardView card = new DraggableCardView(context);
            View anchor = this.itemView.findViewById(R.id.viewAnchor);
            card.setLayoutParams(anchor.getLayoutParams());
            // Registers this holder so the card's dismissal reaches onDismiss.
            card.setOnDismissListener(this);
            Timber.d("addCard");
            this.addView(card, index);
        }
    }

    /**
     * Acts on the last card in child order, which is the top card (updateCardLevels gives it level 0).
     */
    public final void swipeTopCard() {
        final class CardAtIndexMapper extends Lambda<DraggableCardView> implements Function1<Integer, DraggableCardView> {
            @Override
            public DraggableCardView invoke(Integer position) {
                View childAt = MyCardViewHolder.this.getChildAt(position);
                return childAt instanceof DraggableCardView ? (DraggableCardView) childAt : null;
            }

            CardAtIndexMapper() {
                super(1);
            }
        }

        // lastOrNull picks the highest-index card; if there are no cards, nothing happens.
        DraggableCardView topCard = SequencesKt.lastOrNull(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(RangesKt.until(0, this.getChildCount())), new CardAtIndexMapper()), CardTopFilter.INSTANCE));
        if (topCard != null) {
            // The target is -2 × screenWidth, for example -2160 when screenWidth is 1080.
            topCard.animateDismiss(
                    topCard.screenWidth * -2.0F
            );
        }
    }

    /**
     * Walks the cards in child order and assigns 2, 1, 0. With three cards, the bottom card (index
     * 0) gets 2 and the top gets 0. With only two cards they get 2 and 1, and no card gets 0.
     */
    public final void updateCardLevels() {
        int count = this.getChildCount();
        int level = 0;
        final class CardAtIndexMapper extends Lambda<DraggableCardView> implements Function1<Integer, DraggableCardView> {
            @Override
            public DraggableCardView invoke(Integer position) {
                View childAt = MyCardViewHolder.this.getChildAt(position);
                return childAt instanceof DraggableCardView ? (DraggableCardView) childAt : null;
            }

            CardAtIndexMapper() {
                super(1);
            }
        }
        Iterator<DraggableCardView> iterator = SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(RangesKt.until(0, count)), new CardAtIndexMapper()), CardLevelFilter.INSTANCE).iterator();

        while (iterator.hasNext()) {
            DraggableCardView card = iterator.next();
            int currentLevel = level++;

            // Levels count down from 2 in child order
            if (card != null) {
                card.setLevel(2 - currentLevel);
            }
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inserts cards at child indices 0, 1 and 2, so they come ahead of the inflated layout's
        // views.
        IntIterator iterator = RangesKt.until(0, 3).iterator();

        while (iterator.hasNext()) {
            int index = iterator.nextInt();
            this.addCardAt(index);
        }

        // Levels are assigned only after all three cards exist, because numbering starts from the
        // first card.
        this.updateCardLevels();
    }

    public final Feed getFeed() {
        final class CardAtIndexMapper extends Lambda<DraggableCardView> implements Function1<Integer, DraggableCardView> {
            @Override
            public DraggableCardView invoke(Integer position) {
                View childAt = MyCardViewHolder.this.getChildAt(position);
                return childAt instanceof DraggableCardView ? (DraggableCardView) childAt : null;
            }

            CardAtIndexMapper() {
                super(1);
            }
        }

        // Reads from the same last (top) card that swipeTopCard dismisses.
        DraggableCardView card = SequencesKt.lastOrNull(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(RangesKt.until(0, this.getChildCount())), new CardAtIndexMapper()), CardFeedFilter.INSTANCE));
        // Null when the stack holds no cards.
        return card != null ? card.getFeed() : null;
    }

    public final MyCardViewHolder.CardCallbackListener getOnCardViewHolderCallbackListener() {
        return this.callbackListener;
    }

    /**
     * Only one listener is held; setting a new one replaces the old one, and null turns
     * notification off.
     */
    public final void setOnCardViewHolderCallbackListener(MyCardViewHolder.CardCallbackListener listener) {
        this.callbackListener = listener;
    }

    public MyCardViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Adds the layout's views as children and returns this. addCardAt later finds viewAnchor
        // through it.
        this.itemView = View.inflate(context, R.layout.my_card_view_holder, this);
    }


    /**
     * Called after a dismissed card has been replaced and the levels updated.
     */
    public interface CardCallbackListener {
        void onCardRemoved();
    }
}
