CREATE TABLE user_position_history (
	uid VARCHAR(64) NOT NULL,
	idx INT NOT NULL,
	content VARCHAR(1024),
	PRIMARY KEY (uid, idx)
);

CREATE TABLE user_rewards_and_punishment (
	uid VARCHAR(64) NOT NULL,
	idx INT NOT NULL,
	content VARCHAR(1024),
	PRIMARY KEY (uid, idx)
);

CREATE TABLE user_skill (
	uid VARCHAR(64) NOT NULL,
	idx INT NOT NULL,
	content VARCHAR(1024),
	PRIMARY KEY (uid, idx)
);

CREATE TABLE user_welfare (
	uid VARCHAR(64) NOT NULL,
	idx INT NOT NULL,
	content VARCHAR(1024),
	PRIMARY KEY (uid, idx)
);

CREATE TABLE user_vacation_used (
	uid VARCHAR(64) NOT NULL,
	type VARCHAR(32) NOT NULL,
	num DECIMAL(10,2),
	last_updated BIGINT,
	PRIMARY KEY (uid, type)
);
