/*
 * Persists one banner row per composite BannerId, with a read flag and a lifecycle State.
 */
package com.garlania.data.banner;

import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Banner {

    public enum State {
        Active,
        Closed,
        ClosedForever
    }

    @EmbeddedId
    private BannerId id;
    private boolean read;
    private State state;

    public boolean isActive() {
        // Compares constant-first, so a null state yields false instead of throwing.
        return State.Active == state;
    }

}
