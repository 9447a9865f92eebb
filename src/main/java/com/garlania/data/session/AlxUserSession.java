/*
 * JPA entity for one row of alx_user_session, linking a session id (the primary key) to a user id,
 * so each session belongs to at most one user while a user may have many rows.
 */
package com.garlania.data.session;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Table(name = "alx_user_session")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class AlxUserSession {

    @Column(name = "user_id")
    private Long userId;

    @Id
    @Column(name = "session_id")
    private String sessionId;
}
